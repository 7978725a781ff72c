# One return cart row; child order is read back: 2 code, 3 name, 4 qty, 7 type, 8 cat, 9 return type, 10 return id.
lblcnt|Label||5|5|30|25|
lblprodtype|Label||40|5|60|25|
lbl_stkcode|Label||0|0|1|1|||visible=false
lbl_stkname|Label||0|0|1|1|||visible=false
txtqty|EditText||230|35|80|45|||inputtype=number
lblprodcat|Label||105|5|60|25|
lblstkname|Label||40|35|185|45|
lbltype|Label||0|0|1|1|||visible=false
lblcat|Label||0|0|1|1|||visible=false
lbl_returntype|Label||40|85|270|40|
lbl_returnid|Label||0|0|1|1|||visible=false
