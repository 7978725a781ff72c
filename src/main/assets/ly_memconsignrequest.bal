# Consignment request cart: the cart, its total, add and submit.
panel1|Panel||0|0|-1|80
btnback|ImageView|panel1|5|5|40|40|
lbltitle|Label|panel1|50|5|170|40|Consignment Request||textsize=18
btnadd|Button|panel1|225|5|90|40|Add
lblh1|Label|panel1|5|50|80|25|Total Qty
lblqty|Label|panel1|85|50|100|25|0.00
clv1|customlistview||0|80|-1|340
btnsaveresult|Button||0|420|-1|50|Submit Request||visible=false
