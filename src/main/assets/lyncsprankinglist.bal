# CCS package ranking: back, title, and the monthly / quarterly / yearly tabs inside panel2.
btnback|Button||0|0|60|40|Back
lbltitle|Label||65|0|255|40|CCS Package Ranking||textsize=18
panel2|Panel||0|42|-1|428
tabstrip1|TabStrip|panel2|0|0|-1|-1
