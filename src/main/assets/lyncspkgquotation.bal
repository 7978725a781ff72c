# HC - Quotation Key In: title only (the shortest screen that opens).
lbltitle|Label||0|0|-1|40|HC - Quotation Key In||textsize=20
