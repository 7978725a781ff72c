# Member menu: back, title, settings (profile), and the menu list.
btnback|Button||0|0|60|40|<
lbltitle|Label||65|0|190|40|Member Menu||textsize=20
btnsetting|Button||260|0|60|40|Set
clvmenu|customlistview||0|45|-1|425
