# Commission: back, title, year and search, the list with its header (pnlsubheader, shown after a search),
# pnlhide (hidden after a search), and the yearly and CP58 report pickers.
btnback|Button||0|0|50|40|<
lbltitle|Label||55|0|265|40|Commission||textsize=20
cboyear|Spinner||5|45|150|40
btnsearch|Button||160|45|80|40|Search
pnlsubheader|Panel||0|90|-1|25|||visible=false
lbl_cnt|Label|pnlsubheader|5|0|40|25
lbl_name|Label|pnlsubheader|50|0|260|25
clv|customlistview||0|115|-1|235|||visible=false
pnlhide|Panel||0|115|-1|235
label1|Label|pnlhide|10|10|300|40|Pick a year and search.
label2|Label||5|355|120|20|Yearly Report
cboyear2|Spinner||5|375|110|40
btndownloadyearly|Button||120|375|100|40|Yearly
label3|Label||5|420|120|20|CP58 Report
cbocp58|Spinner||5|428|110|40
btndownloadcp58|Button||120|428|100|40|CP58
