# Result fields for every service type: the column rows the designer script lays out, then one row per field.
label16|Label||0|0|100|28|NS No.
label17|Label||100|0|100|28|Sales No
label1|Label||200|0|100|28|Status
lblnsno|Label||0|28|100|28
lblissalesno|Label||100|28|100|28
lblstatus|Label||200|28|100|28
label9|Label||0|60|80|28|Month
lblnsmonth|Label||80|60|80|28
label2|Label||160|60|80|28|Serv. Date
btnservdate|Label||240|60|80|28
cap1|Label||5|94|120|30|NSR No
lblnsrno|Label||130|94|185|30
cap2|Label||5|126|120|30|ISR No
lblisrno|Label||130|126|185|30
cap3|Label||5|158|120|30|IS No
lblisno|Label||130|158|185|30
cap4|Label||5|190|120|30|Doc No
lblinsno2|Label||130|190|185|30
cap5|Label||5|222|120|30|Sales No
lblsalesno2|Label||130|222|185|30
cap6|Label||5|254|120|30|Status
txtstatus|EditText||130|254|185|30
cap7|Label||5|286|120|30|Customer
lblcustname|Label||130|286|185|30
cap8|Label||5|318|120|30|Category
lblstkcat|Label||130|318|185|30
cap9|Label||5|350|120|30|Stock
lblstkcode|Label||130|350|185|30
cap10|Label||5|382|120|30|Product
lblproductcode|Label||130|382|185|30
cap11|Label||5|414|120|30|Action Date
lblappdate|Label||130|414|185|30
cap12|Label||5|446|120|30|Appt Date
lblapptdate|Label||130|446|185|30
cap13|Label||5|478|120|30|Install Date
txtinsdate|EditText||130|478|185|30
cap14|Label||5|510|120|30|Water pH
txtwaterph|EditText||130|510|185|30
cap15|Label||5|542|120|30|Purified pH
txtpurifiedph|EditText||130|542|185|30
cap16|Label||5|574|120|30|Pressure
txtwaterpressure|EditText||130|574|185|30
cap17|Label||5|606|120|30|Serial No
txtserialno|EditText||130|606|185|30
cap18|Label||5|638|120|30|SIRIM No
txtsirimno|EditText||130|638|185|30
cap19|Label||5|670|120|30|Requestor
lblreqname|Label||130|670|185|30
cap20|Label||5|702|120|30|Req. Contact
lblreqcontact|Label||130|702|185|30
cap21|Label||5|734|120|30|Contact Name
lblicscontactname|Label||130|734|185|30
cap22|Label||5|766|120|30|Contact No
lblicscontact|Label||130|766|185|30
cap23|Label||5|798|120|30|Problem
txtdefectproblemcode|EditText||130|798|185|30
cap24|Label||5|830|120|30|Defect Part
txtdefectpart|EditText||130|830|185|30
cap25|Label||5|862|120|30|Solution
txtsolution|EditText||130|862|185|30
cap26|Label||5|894|120|30|Reason
txtreason|EditText||130|894|185|30
cap27|Label||5|926|120|30|Next Call
btnnextcalldate|Button||130|926|185|30
cap28|Label||5|958|120|30|Next Call
btnnextcall|Button||130|958|185|30
cap29|Label||5|990|120|30|Next Appt
btnappdate|Button||130|990|185|30
cap30|Label||5|1022|120|30|Remark
lblremark|Label||130|1022|185|30
cap31|Label||5|1054|120|30|Remarks
txtremarks|EditText||130|1054|185|30
cap32|Label||5|1086|120|30|Remark
txtremark|EditText||130|1086|185|30
