# Contact info: back, then the billing, service and emergency contacts, each a name and a list of numbers.
btnback|ImageView||0|0|40|40
lbltitle|Label||45|0|270|40|Contact Info||textsize=20
pnl_1|Panel||0|45|-1|140
lblname1|Label|pnl_1|10|0|300|25
clv_1|customlistview|pnl_1|0|25|-1|115
pnl_2|Panel||0|185|-1|150
lblname2|Label|pnl_2|10|0|300|25
clv_2|customlistview|pnl_2|0|25|-1|125
pnl_3|Panel||0|335|-1|130
lbldesc3|Label|pnl_3|10|0|100|25|Emergency
lblname3|Label|pnl_3|110|0|120|25
lblrelation|Label|pnl_3|230|0|85|25
clv_3|customlistview|pnl_3|0|25|-1|105
