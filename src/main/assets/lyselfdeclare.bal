# Stock self-declaration: date and type, the stock lines with declared quantities, sign and submit.
panel1|Panel||0|0|-1|100
btnback|ImageView|panel1|5|5|40|40|
lbltitle|Label|panel1|50|5|265|40|Stock Self Declaration||textsize=16
txtcdate|Label|panel1|5|50|150|22|
lbltypedesc|Label|panel1|160|50|155|22|
lblh1|Label|panel1|5|75|80|22|Total Qty
lblqty|Label|panel1|85|75|80|22|0
lbltypeid|Label|panel1|0|0|1|1|||visible=false
lbldeclareid|Label|panel1|0|0|1|1|||visible=false
tabstrip1|TabStrip|panel1|0|0|1|1|||visible=false
clv1|customlistview||0|100|-1|320
btnesign|Button||5|420|150|50|E-Sign
btnsaveresult|Button||165|420|150|50|Submit||visible=false
