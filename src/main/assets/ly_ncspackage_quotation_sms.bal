# Payment link by SMS: the quotation and customer, the country code and the mobile number.
label1|Label||10|10|100|25|Quotation
lblquonocp|Label||115|10|195|25
label2|Label||10|40|100|25|Customer
lblcustnamecp|Label||115|40|195|25
cbomob|Spinner||10|75|90|40
txtmobnocp|EditText||105|75|205|40|||hint=Mobile No.;inputtype=phone;singleline=true
