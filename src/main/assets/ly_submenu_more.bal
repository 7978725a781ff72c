# The More menu: back and settings buttons over the menu list.
btnback|Button||0|0|60|40|<
lbltitle|Label||70|0|180|40|More||textsize=20
btnsetting|Button||260|0|60|40|Set
clvmenu|customlistview||0|42|-1|428
