# Quotation download: title and back.
btnback|Button||0|0|60|40|<
lbltitle|Label||65|0|255|40|Quotation Download||textsize=20
