# Filter consignment receive: consignment no, date and total; the filters; e-sign and confirm.
btnback|ImageView||5|5|40|40|
lbltitle|Label||50|5|200|40|Filter Consignment Receive||textsize=16
btnsearch|Button||255|5|60|40|Search
pnl_header1|Panel||0|50|-1|75
txtno|Label|pnl_header1|5|0|310|25|
txtcdate|Label|pnl_header1|5|25|150|25|
txttotqty|Label|pnl_header1|160|25|150|25|
btnrefresh|Button|pnl_header1|5|50|0|0|||visible=false
pnl_header2|Panel||0|125|-1|25
lblh1|Label|pnl_header2|5|0|200|25|Filter
lblh2|Label|pnl_header2|230|0|85|25|Qty
panel1|Panel||0|150|-1|200
clv1|customlistview|panel1|0|0|-1|-1
tabstrip1|TabStrip||0|350|-1|0
scrollview1|ScrollView||0|350|-1|0
pnlsign|Panel||0|350|-1|0|||visible=false
btnnext|Button||5|360|100|45|Next||visible=false
btnclear|Button||110|360|100|45|Clear||visible=false
btnesign|Button||5|415|150|50|E-Sign||visible=false
btnsaveresult|Button||165|415|150|50|Confirm Receive||visible=false
