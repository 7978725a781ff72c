# The info page: a scroll view the result fields are loaded into.
scrollview1|ScrollView||0|0|-1|-1|||innerheight=1130
