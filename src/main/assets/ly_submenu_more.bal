# The "More" menu: back, title and the menu list (rows of ly_SubMenu_MoreList).
btnback|Button||0|0|60|40|Back
lbltitle|Label||65|0|255|40|More||textsize=20
clvmenu|customlistview||0|42|-1|428
