# One spare part row (85 dip). Child order is fixed: 3 txtqty, 4 chksp, 6 lblsp_name, 7 lblsp_stkcode.
lblcntsp|Label||5|5|25|25
btninfosp|ImageView||285|5|25|25|
lblname|Label||35|5|240|40
txtqty|EditText||110|45|80|38|||inputtype=number
chksp|CheckBox||265|45|50|38|
cap_qty|Label||5|45|100|38|Qty
lblsp_name|Label||0|0|1|1|||visible=false
lblsp_stkcode|Label||0|0|1|1|||visible=false
