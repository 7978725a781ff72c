# One row of four half-hour slots (32 dip). Child order is fixed: 0-3 buttons, 4-7 Y/N flags, 8-11 12-hour texts.
btntime1|Button||0|1|78|30
btntime2|Button||80|1|78|30
btntime3|Button||160|1|78|30
btntime4|Button||240|1|78|30
lbl_1|Label||0|0|1|1|||visible=false
lbl_2|Label||80|0|1|1|||visible=false
lbl_3|Label||160|0|1|1|||visible=false
lbl_4|Label||240|0|1|1|||visible=false
lbl_h1|Label||0|0|1|1|||visible=false
lbl_h2|Label||80|0|1|1|||visible=false
lbl_h3|Label||160|0|1|1|||visible=false
lbl_h4|Label||240|0|1|1|||visible=false
