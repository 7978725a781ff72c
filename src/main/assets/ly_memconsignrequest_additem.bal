# Search stock to request: product type, category, stock code; the results and add.
btnback|Button||5|5|60|36|Back
lbltitle|Label||70|5|240|36|Add Filters/Parts||textsize=16
cboprodtype|Spinner||5|45|150|36|
cboprodcat|Spinner||160|45|155|36|
txtstkcode|EditText||5|85|210|40|||hint=Stock code
btnsearch|Button||220|85|95|40|Search
clvadd|customlistview||0|130|-1|290
lblh1|Label||5|425|70|40|Total Qty
lbltotqty|Label||75|425|60|40|0
btnsaveadditem|Button||140|425|175|40|Add to Request||visible=false
