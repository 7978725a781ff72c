# Address/contact tab: a scroll view that the contact layout is loaded into.
scrollview1|ScrollView||0|0|-1|-1|||innerheight=710
