# One entry of a day's list: the coloured detail first, then header/line pairs 1-5, then lblinfo (child indices 1-11).
lbldetail|Label||0|0|-1|25
lblheader1|Label||0|25|10|10|||visible=false
lblline1|Label||0|25|10|10|||visible=false
lblheader2|Label||0|25|10|10|||visible=false
lblline2|Label||0|25|10|10|||visible=false
lblheader3|Label||0|25|10|10|||visible=false
lblline3|Label||0|25|10|10|||visible=false
lblheader4|Label||0|25|10|10|||visible=false
lblline4|Label||0|25|10|10|||visible=false
lblheader5|Label||0|25|10|10|||visible=false
lblline5|Label||0|25|10|10|||visible=false
lblinfo|Label||0|25|10|10|||visible=false
