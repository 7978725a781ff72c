# One filter row (105 dip). The call entry reads children by index: 11 = chkisfilter, 13 = code, 14 = name, 15 = price.
lblcntf|Label||5|5|25|25
lblstk|Label||30|5|285|25
lblf1|Label||30|30|60|25|Last
lbllastchangef|Label||90|30|90|25
lblf2|Label||180|30|50|25|Next
lblnextchangef|Label||230|30|85|25
lblf3|Label||30|55|60|25|Period
lblperiod|Label||90|55|40|25
lblf4|Label||130|55|50|25|Price
lblprice|Label||180|55|135|25
lblf5|Label||30|80|100|25|Chargeable
chkisfilter|CheckBox||130|78|40|27
lblf6|Label||170|80|10|25
lblfiltercode|Label||0|0|1|1|||visible=false
lblfiltername|Label||0|0|1|1|||visible=false
lblfilterprice|Label||0|0|1|1|||visible=false
