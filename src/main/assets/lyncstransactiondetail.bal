# One service row (200 dip). The code reads children by index: 2 = lblncsno, 4 = lblsalesno, 7 = lblstatus,
# 11 = lblapptdate, 12 = lbl_iscustapp.
lblcnt|Label||0|0|30|25
lblt1|Label||30|0|80|25|CCS No
lblncsno|Label||110|0|150|25
lblt2|Label||30|25|80|25|Sales No
lblsalesno|Label||110|25|150|25
lblt3|Label||30|50|80|25|Service
lblnsdate|Label||110|50|150|25
lblstatus|Label||110|75|150|25
lblt4|Label||30|75|80|25|Status
lblt5|Label||30|100|80|25|Customer
lblt6|Label||30|125|80|25|Appointment
lblapptdate|Label||110|125|205|25
lbl_iscustapp|Label||110|150|60|25|||visible=false
lblcust_name|Label||110|100|205|25
lblpro|Label||110|175|150|25
lblt7|Label||30|175|80|25|Product
btndetail|Button||260|0|55|40|...
