# Claim history: back, filters (type, status, step, request and approval dates, title), search and the list.
btnback|ImageView||0|0|40|40
lbltitle|Label||45|0|270|40|Claim History||textsize=20
cmbhistory_claimtype|Spinner||10|42|300|32
cmbhistory_status|Spinner||10|76|145|32
cmbhistory_step|Spinner||165|76|145|32
capreq|Label||10|110|60|32|Request
btnhistory_reqfr|Button||70|110|118|32|||textsize=12
btnhistory_reqto|Button||192|110|118|32|||textsize=12
capapprv|Label||10|144|60|32|Approval
btnhistory_apprvfr|Button||70|144|118|32|||textsize=12
btnhistory_apprvto|Button||192|144|118|32|||textsize=12
txthistory_title|EditText||10|178|200|36|||hint=Claim Title;singleline=true
btnsearch|Button||215|178|95|36|Search
customlistview1|customlistview||0|218|-1|252
