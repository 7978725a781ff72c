# CCSP expiry: back, title, the expiry window, sales no, search and the result list.
btnback|ImageView||0|0|40|40
lbltitle|Label||45|0|275|40|CCSP Expiry||textsize=18
cbooption|Spinner||5|45|150|40
txtsalesno|EditText||160|45|155|40|||hint=Sales No;singleline=true
btnsearch|Button||5|90|310|40|Search
clvxui|customlistviewxui||0|135|-1|335
