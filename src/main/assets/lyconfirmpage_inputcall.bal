# The call-log confirmation: the entered values, read only.
lblc1|Label||10|5|300|25|Contact name
txticontactnamecp|EditText||10|30|300|40|||enabled=false
lblc2|Label||10|75|300|25|Contact number
cboicontactnocp|Spinner||10|100|80|40|||enabled=false
txticontactnocp|EditText||95|100|215|40|||enabled=false
lblc3|Label||10|145|300|25|Recall date
btnirecalldatecp|Button||10|170|150|40|||enabled=false
lblc4|Label||10|215|300|25|Reason
cboireasoncp|Spinner||10|240|300|40|||enabled=false
lblc5|Label||10|285|300|25|Remark
txtiremarkcp|EditText||10|310|300|80|||enabled=false
