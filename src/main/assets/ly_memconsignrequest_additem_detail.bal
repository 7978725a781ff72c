# One stock row; child order is read back: 4 qty, 5 check, 6 name, 7 code, 8 type, 9 category.
lblcnt|Label||5|5|30|30|
lblname|Label||40|5|180|70|
lblh1|Label||225|5|0|0|||visible=false
lblh2|Label||225|5|0|0|||visible=false
txtqty|EditText||225|35|85|44|0||inputtype=number
chksp|CheckBox||225|5|85|30|Pick
lblsp_name|Label||0|0|1|1|||visible=false
lblsp_stkcode|Label||0|0|1|1|||visible=false
lbl_type|Label||0|0|1|1|||visible=false
lbl_cat|Label||0|0|1|1|||visible=false
