(: The rules. :)
.//*:rule
