# One stock line to declare; child order is read back: 2 code, 3 name, 4 declared qty.
lblcnt|Label||5|5|30|25|
lblcategory|Label||40|5|80|25|
lbl_code|Label||0|0|1|1|||visible=false
lbl_name|Label||0|0|1|1|||visible=false
txtqty|EditText||240|25|75|45|0||inputtype=number
lblstkname|Label||40|30|195|45|
lblsysqty|Label||125|5|110|25|
