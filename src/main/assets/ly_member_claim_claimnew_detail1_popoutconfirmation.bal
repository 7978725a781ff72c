# Claim confirmation popup: a scroll view for the details.
scrollview2|ScrollView||0|0|-1|-1
