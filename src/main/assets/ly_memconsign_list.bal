# Consignment list: filters (status, doc type, doc no, request and consign date ranges), search, the list.
btnback|Button||5|5|60|36|Back
lbltitle|Label||70|5|150|36|Consignment List||textsize=16
btnnewjointools|Button||220|5|95|36|New Join Tools
cbostatus|Spinner||5|45|150|36|
cbodoctype|Spinner||160|45|155|36|
txtdocno|EditText||5|85|210|40|||hint=Doc no
btnsearch|Button||220|85|95|40|Search
lblh1|Label||5|130|70|36|Request
btnsreqdate|Button||75|130|118|36|
btnereqdate|Button||197|130|118|36|
lblh2|Label||5|170|70|36|Consign
btnsdate|Button||75|170|118|36|
btnedate|Button||197|170|118|36|
clv|customlistview||0|210|-1|260
