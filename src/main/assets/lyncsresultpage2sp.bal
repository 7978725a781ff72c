# Tab "Spare Part": the spare parts.
clvsp|customlistview||0|0|-1|-1
