# One call-list row: 85 dip collapsed (count, sales no, expiry, target type, entitlement, the open button btndetail),
# the rest shows when expanded. The code reads children by index: 5 = lblsalesno, 15 = btndetail, 31 = btndetail2.
# label2/4/5/6/9/10/11/12 are placed by the designer script (four quarter-width labels per row after lblcnt).
lblcnt|Label||0|0|30|28
lblt1|Label||30|0|70|28|Sales No
lblt2|Label||30|28|70|28|Expiry
lblt3|Label||30|56|70|28|Target
lblt4|Label||160|56|50|28|Entitle
lblsalesno|Label||100|0|150|28
lblexpdate|Label||100|28|155|28
lbltargettype|Label||100|56|60|28
lblentitle|Label||210|56|50|28
label4|Label||30|90|70|28|NDS
lbltargetnds|Label||100|90|70|28
label9|Label||170|90|70|28|Net NDS
lblnetnds|Label||240|90|70|28
label5|Label||30|118|70|28|DSM
lbltargetdsm|Label||100|118|70|28
btndetail|Button||260|0|60|40|Open
label10|Label||170|118|70|28|Net DSM
lblnetdsm|Label||240|118|70|28
label2|Label||30|146|70|28|CDS
lbltargetcds|Label||100|146|70|28
label11|Label||170|146|70|28|Net CDS
lblnetcds|Label||240|146|70|28
label6|Label||30|174|70|28|CDO
lbltargetcdo|Label||100|174|70|28
label12|Label||170|174|70|28|Net CDO
lblnetcdo|Label||240|174|70|28
lblcalldate|Label||130|206|180|28
lblrecalldate|Label||130|234|180|28
lblquotno|Label||130|262|180|28
lblconvertdate|Label||130|290|180|28
lbllastreason|Label||130|318|180|28
btndetail2|Button||30|360|150|40|Open||visible=false
lblt5|Label||30|206|100|28|Last call
lblt6|Label||30|234|100|28|Recall
lblt7|Label||30|262|100|28|Quotation
lblt8|Label||30|290|100|28|Converted
lblt9|Label||30|318|100|28|Last reason
