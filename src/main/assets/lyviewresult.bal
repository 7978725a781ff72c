# View Result search: type and status, doc no and sales no, date range, search, the result list.
btnback|Button||0|0|60|40|<
lbltitle|Label||70|0|250|40|View Result||textsize=20
lbltype|Label||5|42|50|36|Type
cbodoctype|Spinner||55|42|100|40
lblstat|Label||160|42|50|36|Status
cbostatus|Spinner||210|42|105|40
lbldoctype|Label||5|84|80|36|NS No.
txtdocno|EditText||85|84|230|40
lblsales|Label||5|126|80|36|Sales No
txtsalesno|EditText||85|126|230|40
label18|Label||5|168|80|36|Service Date
btnsdate|Button||85|168|95|40
btnedate|Button||185|168|95|40
btnsearch|Button||5|210|310|40|Search
clv|customlistview||0|254|-1|216
