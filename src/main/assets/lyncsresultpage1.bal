# Page 2 "CCS Result": task, status, service date, fail reason, branch, remark, pH readings.
lblnsno|Label||5|5|150|25
lblnssalesno|Label||160|5|155|25
cboservstatus|Spinner||5|35|150|40|
btnservdate|Button||160|35|155|40
pnlfail|Panel||5|80|310|40
cap_reason|Label|pnlfail|0|0|90|40|Fail Reason
cboreason|Spinner|pnlfail|95|0|215|40|
pnlwh|Panel||5|125|310|40
cap_wh|Label|pnlwh|0|0|90|40|Branch
cbowh|Spinner|pnlwh|95|0|215|40|
txtremark|EditText||5|170|310|60|||hint=Remark
txtwaterph|EditText||5|235|150|40|||hint=Water pH;inputtype=decimal
txtpurifiedph|EditText||160|235|155|40|||hint=Purified pH;inputtype=decimal
btnnext4|Button||165|290|150|45|Next
