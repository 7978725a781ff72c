# CCSP call entry (first version): back, title and the four tabs.
btnback|Button||0|0|60|40|Back
lbltitle|Label||65|0|255|40|CCSP Call Entry||textsize=18
tabstrip1|TabStrip||0|42|-1|428
