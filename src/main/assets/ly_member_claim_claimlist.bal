# My claim summary: back, title, the summary list and the new-claim button.
btnback|ImageView||0|0|40|40
lbltitle|Label||45|0|270|40|My Claim Summary||textsize=20
customlistview1|customlistview||0|45|-1|375
btnaddnew|Button||10|425|300|40|New Claim
