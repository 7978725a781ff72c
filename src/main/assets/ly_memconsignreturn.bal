# Consignment return cart: branch, totals per return type, the cart, add and submit.
panel1|Panel||0|0|-1|150
btnback|ImageView|panel1|5|5|40|40|
lbltitle|Label|panel1|50|5|170|40|Consignment Return||textsize=18
btnadd|Button|panel1|225|5|90|40|Add
lblbrcode|Label|panel1|5|48|80|22|
lblbrdesc|Label|panel1|85|48|230|22|
label3|Label||0|72|80|22|Ret Used
lblreturnused|Label||80|72|80|22|0.00
label1|Label||160|72|80|22|Ret Active
lblreturnactive|Label||240|72|80|22|0.00
label7|Label||0|96|80|22|Lost Used
lbllostused|Label||80|96|80|22|0.00
label4|Label||160|96|80|22|Lost Active
lbllostactive|Label||240|96|80|22|0.00
lblh1|Label||5|122|80|24|Total Qty
lblqty|Label||85|122|100|24|0
clv1|customlistview||0|150|-1|270
btnsaveresult|Button||0|420|-1|50|Submit Return
