# Quotation list: back, title, status, type, quotation and sales numbers, create date range, search, the list.
btnback|Button||0|0|50|40|<
lbltitle|Label||55|0|265|40|Quotation List||textsize=20
cbostatus|Spinner||5|45|150|40
cbodoctype|Spinner||160|45|155|40
txtdocno|EditText||5|90|150|40|||hint=Quotation No.;singleline=true
txtsalesno|EditText||160|90|155|40|||hint=Sales No.;singleline=true
btnsdate|Button||5|135|115|40
btnedate|Button||125|135|115|40
btnsearch|Button||245|135|70|40|Search
clvxui|customlistviewxui||0|180|-1|290
