# CCS package call list: the search filters (status, expiry, last reason, entitlement, recall date from, sales no) and the result list.
btnback|Button||0|0|60|36|Back
lbltitle|Label||65|0|255|36|CCS Package Calling List||textsize=18
cboncspstatus|Spinner||5|40|152|36
cboexpiredstatus|Spinner||163|40|152|36
cboireason|Spinner||5|80|152|36
cboentitle|Spinner||163|80|152|36
lblrecall|Label||5|120|80|36|Recall from
btnrecalldatefr|Button||85|120|110|36
btnrecalldateto|Button||200|120|110|36
txtsalesno|EditText||5|160|200|40|||hint=Sales No;singleline=true
btnsearch|Button||210|160|105|40|Search
clv1|customlistviewxui||0|205|-1|265
