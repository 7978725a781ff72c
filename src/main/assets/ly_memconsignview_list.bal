# Consignment stock lines: header (no, request date, status, quantities), the lines, confirm and reject.
btnback|Button||5|5|60|36|Back
btnheader|Button||70|5|245|36|Consignment Detail
lblconsignno|Label||5|45|310|25|
label3|Label||0|75|80|25|Req Date
lblreqdate|Label||80|75|80|25|
label2|Label||160|75|80|25|Req Qty
lblrqty|Label||240|75|80|25|
label6|Label||0|100|80|25|Status
lblstatusdesc|Label||80|100|80|25|
label5|Label||160|100|80|25|Con Qty
lblcqty|Label||240|100|80|25|
clv|customlistview||0|130|-1|290
btnsaveresult|Button||0|420|160|50|Confirm Receive
btncancelresult|Button||160|420|160|50|Reject
