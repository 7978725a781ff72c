# One quotation: the top 60 dip show when collapsed. View order is read by index: 3 and 20 are the option
# buttons (collapsed / expanded), 5 the customer, 22 the quotation number, 24 the status, 25 the tel, 26 the path.
lblcnt|Label||5|5|25|20
label1|Label||5|65|90|18|Type
lblapptype|Label||100|65|210|18
btndetail2|Button||255|10|60|40|...
label2|Label||5|85|90|18|Sales No.
lblcustname|Label||30|32|220|20
lblsalesno|Label||100|85|210|18
label3|Label||5|105|90|18|Valid Date
lblvaliddate|Label||100|105|210|18
label4|Label||5|125|90|18|Total
lbltotalamt|Label||100|125|210|18
label5|Label||5|145|90|18|Created
lblcreatedate|Label||100|145|210|18
label6|Label||5|165|90|18|Item
lblitemdesc|Label||100|165|210|18
label7|Label||5|185|90|18|Stock
lblstockname|Label||100|185|210|18
label8|Label||5|205|90|18|Tel
label9|Label||5|225|90|18|Path
label10|Label||5|245|90|18|
btndetail|Button||255|10|60|40|...||visible=false
label11|Label||30|5|0|0|
lblquotno|Label||30|5|150|22|||textsize=16
label12|Label||185|5|0|0|
lblstatusdesc|Label||185|5|65|22
lbltel|Label||100|205|210|18
lblquotpath|Label||100|225|210|18
