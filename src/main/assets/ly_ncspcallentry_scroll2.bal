# The "Call Log" tab: a scroll view whose panel loads ly_NCSPCallEntry_InputCall.
scrollview2|ScrollView||0|0|-1|-1
