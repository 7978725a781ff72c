# Ticket Info page: the scroll view the info layout is loaded into.
scrollview1|ScrollView||0|0|-1|-1|||innerheight=1000
