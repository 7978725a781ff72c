# Service list: filters (status, member, month, year, CCS no, sales no, appointment dates), search, the two
# paging buttons (shown when more than 300 rows came back) and the list.
btnback|Button||0|0|60|36|Back
lbltitle|Label||65|0|255|36|Service List||textsize=18
cbostatus|Spinner||5|40|150|36
txtmemcode|EditText||160|40|155|40|||hint=Member code;singleline=true
cbomth|Spinner||5|80|70|36
cboyear|Spinner||80|80|90|36
txtnsno|EditText||175|80|140|40|||hint=CCS No;singleline=true
txtsalesno|EditText||5|120|150|40|||hint=Sales No;singleline=true
btndatefrom|Button||160|120|75|40
btndateto|Button||240|120|75|40
btnsearch|Button||5|165|150|40|Search
button1|Button||160|165|75|40|1-300||visible=false
button2|Button||240|165|75|40|301+||visible=false
clv|customlistview||0|210|-1|10|||visible=false
clvxui|customlistviewxui||0|210|-1|260
