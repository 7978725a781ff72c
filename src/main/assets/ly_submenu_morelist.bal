# One menu row (58 dip high): description, detail button, and the hidden row number lbl_cnt, which must stay the third view.
lbldescription|Label||15|0|235|58|||textsize=16
btndetail|Button||255|9|55|40|>
lbl_cnt|Label||0|0|10|58|||visible=false
