# The "Call Log" tab's form: contact name, number (prefix + number), recall date, reason, remark, save.
lblc1|Label||10|10|300|25|Contact name
txticontactname|EditText||10|35|300|40|||singleline=true
lblc2|Label||10|80|300|25|Contact number
cboicontactno|Spinner||10|105|80|40
txticontactno|EditText||95|105|215|40|||inputtype=phone;singleline=true
lblc3|Label||10|150|300|25|Recall date
btnirecalldate|Button||10|175|150|40
lblc4|Label||10|220|300|25|Reason
cboireason|Spinner||10|245|300|40
lblc5|Label||10|290|300|25|Remark
txtiremark|EditText||10|315|300|80
btnsaveresult|Button||10|405|300|45|Save Call Log
