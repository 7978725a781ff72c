# More menu: back, title, settings button and the menu list.
btnback|Button||0|0|60|40|Back
lbltitle|Label||70|0|180|40|More||textsize=20
btnsetting|Button||260|0|60|40|Set
clvmenu|customlistview||0|45|-1|425
