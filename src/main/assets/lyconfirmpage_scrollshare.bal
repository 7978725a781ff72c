# Confirm dialog body: a scroll view whose inner panel gets the confirm page.
svshare|ScrollView||0|0|-1|-1|||innerheight=600
