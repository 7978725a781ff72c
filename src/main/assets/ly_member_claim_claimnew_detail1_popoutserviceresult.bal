# Service result popup: result type, service number, add button and the added records.
cboresulttype|Spinner||10|5|300|40
txtservicenumber|EditText||10|50|300|40|||hint=Service No;singleline=true
btnaddservicesresultrecord|Button||10|95|300|40|Add
lv_popoutserviceresult|customlistview||0|140|-1|280
