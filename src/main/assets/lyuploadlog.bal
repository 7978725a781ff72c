# Upload log (exceptional list): back, title, date, search (reload), the failed tasks, re-upload.
btnback|Button||0|0|60|44|Back
lbltitle|Label||70|0|250|44|Exceptional List||textsize=20
lbldate|Label||10|48|150|30
btnsearch|Button||220|46|90|36|Search
clv|customlistview||0|86|-1|330
btnsync|Button||10|422|300|44|Re-Upload||visible=false
