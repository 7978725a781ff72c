# My Calendar: title bar, weekday names, the month grid (panel2), one day's list, next-month link.
panel1|Panel||0|0|-1|70
btnback|ImageView|panel1|5|5|30|30|
btnp|ImageView|panel1|60|5|30|30|
lbltitle|Label|panel1|100|5|120|30|||textsize=18
btnn|ImageView|panel1|230|5|30|30|
lblday1|Label|panel1|0|45|45|25|Sun
lblday2|Label|panel1|45|45|45|25|Mon
lblday3|Label|panel1|90|45|45|25|Tue
lblday4|Label|panel1|135|45|45|25|Wed
lblday5|Label|panel1|180|45|45|25|Thu
lblday6|Label|panel1|225|45|45|25|Fri
lblday7|Label|panel1|270|45|45|25|Sat
panel2|Panel||0|70|-1|250
clvdetail|customlistview||0|320|-1|120
panel3|Panel||0|440|-1|30
lblnextmonth|Label|panel3|180|0|140|30|Next Month >
