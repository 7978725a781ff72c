# Member billing list: back, title, status, bill number, bill date range, search, the bill list.
btnback|Button||0|0|50|40|<
lbltitle|Label||55|0|265|40|Billing List||textsize=20
cbostatus|Spinner||5|45|150|40
txtdocno|EditText||160|45|155|40|||hint=Bill No.;singleline=true
btnsbilldate|Button||5|90|120|40
btnebilldate|Button||130|90|120|40
btnsearch|Button||255|90|60|40|Search
clv|customlistview||0|135|-1|335
