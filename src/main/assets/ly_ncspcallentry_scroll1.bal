# The "CCSP Info" tab: a scroll view whose panel loads ly_NCSPCallEntry_NCSPkg.
scrollview1|ScrollView||0|0|-1|-1
