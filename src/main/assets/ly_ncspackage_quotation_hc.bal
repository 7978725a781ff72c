# HC quotation list: back, title, status, quotation number, create date range, search, the list.
btnback|Button||0|0|50|40|<
lbltitle|Label||55|0|265|40|HC Quotation List||textsize=20
cbostatus|Spinner||5|45|150|40
txtdocno|EditText||160|45|155|40|||hint=Quotation No.;singleline=true
btnsdate|Button||5|90|115|40
btnedate|Button||125|90|115|40
btnsearch|Button||245|90|70|40|Search
clvxui|customlistviewxui||0|135|-1|335
