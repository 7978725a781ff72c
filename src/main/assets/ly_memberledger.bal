# Member ledger: back (an image), title, the from date, the total and the ledger list.
btnback|ImageView||0|0|40|40|empty.jpg
lbltitle|Label||45|0|275|40|Ledger||textsize=20
btnledgerdate|Button||5|45|150|40
label1|Label||165|50|60|30|Total
lbltotbalc|Label||225|50|90|30|0.00
clv1|customlistview||0|90|-1|380
